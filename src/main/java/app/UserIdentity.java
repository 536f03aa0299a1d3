package app;

public final class UserIdentity {
    private String userId;
    private String userAccount;
    /**
     * Create object with the provided parameters
     *
     * @param userId The id of the user
     * @param userAccount The account of the user
     */
    public UserIdentity(String userId, String userAccount) {
        if (userId == null) {
            throw new RuntimeException("");
        }
        if (userAccount != null) {
            this.userId = userId;
            this.userAccount = userAccount;
        } else {
            throw new RuntimeException("UserAccount is NULL!");
        }
    }
    @Override
    public final String toString() {
        return userId + ';' + userAccount;
    }
}
