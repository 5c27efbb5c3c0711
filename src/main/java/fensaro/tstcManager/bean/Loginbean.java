/*
 * Maps one user account record for Gson, binding each field to its JSON key through
 * @SerializedName rather than through the field name, so a field can be renamed without changing
 * the key it reads or writes. Permissions and status are ints, and every date, time and identifier
 * is an unparsed String. The class only stores values and checks none of them.
 */
package fensaro.tstcManager.bean;

import com.google.gson.annotations.SerializedName;

public class Loginbean {
    /**
     * When a JSON document lacks one of these keys, Gson leaves the field at its Java default, so
     * the int fields read 0 and the String fields read null. Callers cannot tell a missing int key
     * from an explicit 0.
     */
    @SerializedName("AllowDelete")
    private int AllowDelete;
    @SerializedName("AllowEdit")
    private int AllowEdit;
    /**
     * AllowEndTime and AllowStartTime, like LockStartDate and LockEndDate, are plain Strings, and
     * no order between start and end is enforced.
     */
    @SerializedName("AllowEndTime")
    private String AllowEndTime;
    @SerializedName("AllowStartTime")
    private String AllowStartTime;
    @SerializedName("Expend1")
    private String Expend1;
    @SerializedName("Expend2")
    private String Expend2;
    @SerializedName("Expend3")
    private String Expend3;
    @SerializedName("Layer")
    private String Layer;
    @SerializedName("LockEndDate")
    private String LockEndDate;
    @SerializedName("LockStartDate")
    private String LockStartDate;
    @SerializedName("LoginName")
    private String LoginName;
    @SerializedName("LoginPwd")
    private String LoginPwd;
    @SerializedName("Remarks")
    private String Remarks;
    @SerializedName("StaffId")
    private String StaffId;
    @SerializedName("UserId")
    private String UserId;
    /**
     * UserStatus is an int with no range check; any value from the JSON is kept as is.
     */
    @SerializedName("UserStatus")
    private int UserStatus;

    public int getAllowDelete() {
        return AllowDelete;
    }

    public void setAllowDelete(int AllowDelete) {
        // Each setter parameter shares its field's name, so the this. qualifier is what makes the
        // assignment reach the field. Without it the parameter would be assigned to itself.
        this.AllowDelete = AllowDelete;
    }

    public int getAllowEdit() {
        return AllowEdit;
    }

    public void setAllowEdit(int AllowEdit) {
        this.AllowEdit = AllowEdit;
    }

    public String getAllowEndTime() {
        return AllowEndTime;
    }

    public void setAllowEndTime(String AllowEndTime) {
        this.AllowEndTime = AllowEndTime;
    }

    public String getAllowStartTime() {
        return AllowStartTime;
    }

    public void setAllowStartTime(String AllowStartTime) {
        this.AllowStartTime = AllowStartTime;
    }

    public String getExpend1() {
        return Expend1;
    }

    public void setExpend1(String Expend1) {
        this.Expend1 = Expend1;
    }

    public String getExpend2() {
        return Expend2;
    }

    public void setExpend2(String Expend2) {
        this.Expend2 = Expend2;
    }

    public String getExpend3() {
        return Expend3;
    }

    public void setExpend3(String Expend3) {
        this.Expend3 = Expend3;
    }

    public String getLayer() {
        return Layer;
    }

    public void setLayer(String Layer) {
        this.Layer = Layer;
    }

    public String getLockEndDate() {
        return LockEndDate;
    }

    public void setLockEndDate(String LockEndDate) {
        this.LockEndDate = LockEndDate;
    }

    public String getLockStartDate() {
        return LockStartDate;
    }

    public void setLockStartDate(String LockStartDate) {
        this.LockStartDate = LockStartDate;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String getLoginPwd() {
        return LoginPwd;
    }

    public void setLoginPwd(String LoginPwd) {
        this.LoginPwd = LoginPwd;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String StaffId) {
        this.StaffId = StaffId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int UserStatus) {
        this.UserStatus = UserStatus;
    }
}
