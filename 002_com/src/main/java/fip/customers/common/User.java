/*
 * Transfers a user's id, login name and optional password. Equality and hashing use id and login
 * name together, and compareTo chains login name and then id. The password plays no part in any of
 * these and is left out of toString.
 */
package fip.customers.common;

import com.calravik.common.lang.CompareChain;
import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * POJO class used for user data transfer.
 */
public class User
        implements Serializable,
        IUser,
        Comparable<User> {

    private static final long serialVersionUID = -2018975360364036169L;

    private final long userId;
    private final String loginName;
    private String password;

    public User(long userId, String loginName) {
        this.userId = userId;
        // The login name is required because equals and hashCode dereference it. A null fails here
        // with a NullPointerException.
        this.loginName = Preconditions.checkNotNull(loginName);
    }

    public User(long userId, String loginName, String password) {
        this(userId, loginName);
        this.password = password;
    }

    public int compareTo(User user) {
        return CompareChain.compare(getLoginName(), user.getLoginName()).
                compare(getId(), user.getId()).result();
    }

    public long getId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        User user = (User) o;

        return userId == user.userId && loginName.equals(user.loginName);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its two halves, then mixes in the login name.
        // For example, id 1 with a name hash h gives 31 + h.
        int result = (int) (userId ^ (userId >>> 32));
        result = 31 * result + loginName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "User(id => " + userId + ", loginName => " + loginName + ")";
    }
}
