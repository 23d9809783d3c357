package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 120, which may repeat: an entry with a name, title, description, link and extra text.
 */
public class TlvTag120 {
    private String name;
    private String title;
    private String description;
    private String url;
    private String extra;

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
