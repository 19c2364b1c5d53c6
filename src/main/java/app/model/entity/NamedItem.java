package app.model.entity;

public class NamedItem {


    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("Name")
    public String name;


    public void setNumber(Integer number) {

    }
}
