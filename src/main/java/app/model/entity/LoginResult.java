package app.model.entity;

public class LoginResult {

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("ID")
    public Integer id;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("Result")
    public Boolean result;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("PermissionID")
    public String permissionId;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("IsFirst")
    public Integer isFirst;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("DeviceID")
    public String deviceId;
}
