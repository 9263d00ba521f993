package app.model;

// A paid order waiting for the game's delivery: password is the game's order id, userName vivo's trans no.
public class AccountInfo {
    private final String password;
    private final String userName;

    /**
     * Built only through Builder. A field whose setter was never called stays null.
     */
    private AccountInfo(String password, String userName) {
        this.password = password;
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public static class Builder {
        private String password;
        private String userName;

        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public AccountInfo build() {
            // Each call gives a new instance, so one Builder can produce several orders.
            return new AccountInfo(password, userName);
        }
    }
}
