package app.model.entity;

public class Subject {
    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("ID")
    public Integer id;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("Name")
    public String name;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("TableName")
    public String tableName;
}
