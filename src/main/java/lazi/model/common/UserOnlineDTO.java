package lazi.model.common;

/**
 * Một người dùng đang online, theo dịch vụ admin.
 */
public class UserOnlineDTO {

    private String username;
    private String business;

    public String getUsername() {
        return username;
    }

    public String getBusiness() {
        return business;
    }
}
