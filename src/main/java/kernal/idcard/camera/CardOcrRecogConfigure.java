/*
 * Holds one shared set of card-recognition settings, reached through a lazily created singleton.
 * Each setter assigns one public field and returns the same instance, so calls can be chained. The
 * initLanguage overloads write a static field on RecogService rather than instance state, so their
 * effect is global and the most recent call wins. Fields are public and unsynchronized, so code
 * reading them sees whatever was last assigned.
 */
package kernal.idcard.camera;

import android.content.Context;

import kernal.idcard.android.RecogService;

public  class CardOcrRecogConfigure {
    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a non-null reference to an object that is not fully constructed.
     */
    private static volatile CardOcrRecogConfigure instance;

    /**
     * Control variables
     */
    public int flag = 0;
    /**
     * These three ids stay 0 until their setters are called.
     */
    public int nMainId;
    public int nSubID;
    public int nCropType;


    public boolean isOpenGetThaiFeatureFuction = false;
    public boolean isOpenIDCopyFuction = false;
    public boolean isSetIDCardRejectType = true;
    /**
     * Remains null until setSavePath is called.
     */
    public SavePath savePath;
    /**
     * Defaults to false, while isSaveFullPic starts true and isSaveHeadPic starts false.
     */
    public boolean isSaveCut;
    public boolean isSaveFullPic = true;
    public boolean isSaveHeadPic = false;
    public boolean ThaiCodeJpgPath = false;
    public boolean openDeepLearningRecognition=false;

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static CardOcrRecogConfigure getInstance() {
        if (instance == null) {
            synchronized (CardOcrRecogConfigure.class) {
                if (instance == null) {
                    instance = new CardOcrRecogConfigure();
                }
            }
        }
        return instance;
    }

    /**
     * Protected rather than private, so subclasses and classes in the same package can still
     * construct their own instances outside getInstance.
     */
    protected CardOcrRecogConfigure() {

    }

    public CardOcrRecogConfigure initLanguage(Context mContext) {
        // Only Chinese with country CN or TW selects 3. Every other locale selects 4, so zh_TW
        // gives 3 while zh_HK or en_US gives 4.
        if (mContext.getResources().getConfiguration().locale.getLanguage().equals("zh")
                && mContext.getResources().getConfiguration().locale.getCountry().equals("CN"))
            RecogService.nTypeInitIDCard = 3;
        else if (mContext.getResources().getConfiguration().locale.getLanguage().equals("zh")
                && mContext.getResources().getConfiguration().locale.getCountry().equals("TW"))
            RecogService.nTypeInitIDCard = 3;
        else
            RecogService.nTypeInitIDCard = 4;
        return this;
    }

    /**
     * Sets the value with no range check and skips locale detection. A later initLanguage(Context)
     * call overwrites it.
     */
    public CardOcrRecogConfigure initLanguage(int nTypeInitIDCard) {
        RecogService.nTypeInitIDCard = nTypeInitIDCard;
        return this;
    }

    public CardOcrRecogConfigure setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public CardOcrRecogConfigure setOpenGetThaiFeatureFuction(boolean isOpenGetThaiFeatureFuction) {
        this.isOpenGetThaiFeatureFuction = isOpenGetThaiFeatureFuction;
        return this;
    }

    public CardOcrRecogConfigure setOpenIDCopyFuction(boolean openIDCopyFuction) {
        isOpenIDCopyFuction = openIDCopyFuction;
        return this;
    }

    public CardOcrRecogConfigure setSaveCut(boolean saveCut) {
        isSaveCut = saveCut;
        return this;
    }

    public CardOcrRecogConfigure setSaveFullPic(boolean saveFullPic) {
        isSaveFullPic = saveFullPic;
        return this;
    }

    public CardOcrRecogConfigure setSaveHeadPic(boolean saveHeadPic) {
        isSaveHeadPic = saveHeadPic;
        return this;
    }

    public CardOcrRecogConfigure setSavePath(SavePath savePath) {
        this.savePath = savePath;
        return this;
    }

    public CardOcrRecogConfigure setSetIDCardRejectType(boolean setIDCardRejectType) {
        isSetIDCardRejectType = setIDCardRejectType;
        return this;
    }

    public CardOcrRecogConfigure setThaiCodeJpgPath(boolean thaiCodeJpgPath) {
        ThaiCodeJpgPath = thaiCodeJpgPath;
        return this;
    }

    public CardOcrRecogConfigure setnMainId(int nMainId) {
        this.nMainId = nMainId;
        return this;
    }

    public CardOcrRecogConfigure setnSubID(int nSubID) {
        this.nSubID = nSubID;
        return this;
    }

    public CardOcrRecogConfigure setnCropType(int nCropType) {
        this.nCropType = nCropType;
        return this;
    }
}
