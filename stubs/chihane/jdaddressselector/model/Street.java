package chihane.jdaddressselector.model;

/** Stand-in for the JD address selector's region level (the library is not served). */
public class Street {
    public int id;
    public String name;
}
