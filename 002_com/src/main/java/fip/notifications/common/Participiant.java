/*
 * Identifies a notification sender or recipient by login, numeric user id or both, with an
 * optional role name used as its display name. The id is held twice: as a raw long where 0 means
 * unknown, and as an Optional that stays absent until an id is given. Every constructor and setter
 * that takes an id updates both together. The deprecated getID looks the id up by login through
 * FxTradersMgmtRemote on first use and caches it in both fields.
 */
package fip.notifications.common;

import com.google.common.base.Optional;

import fip.customers.common.IUser;
import fip.fxtrader.etier.fxtradersmgmt.FxTradersMgmtRemote;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Class to identify notification participiants
 */
public class Participiant implements Serializable {
    public static final int MAX_ROLE_NAME_LENGTH = 30;
    static final int MIN_ROLE_NAME_LENGTH = 2;
    private static final long serialVersionUID = -3212628802994659550L;
    private String login;
    @Deprecated
    private long ID = 0;
    private String roleName;
    private Optional<Long> id = Optional.absent();

    public Participiant(String login) {
        this.login = login;
    }

    public Participiant(String login, long ID) {
        this(login);
        this.ID = ID;
        this.id = Optional.of(ID);
    }

    /**
     * Login stays null here, so getRoleName returns null until a role name is set.
     */
    public Participiant(long userID) {
        this.ID = userID;
        this.id = Optional.of(userID);
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Calls the lookup service only while ID is 0. Once an id is known, the argument is never
     * touched, which is why callers that already hold an id can pass null.
     */
    @Deprecated
    public long getID(FxTradersMgmtRemote fxTradersMgmt) throws RemoteException {
        if (this.ID == 0) {
            IUser trader = fxTradersMgmt.getUserByLogin(this.login);
            this.ID = trader.getId();
            this.id = Optional.of(trader.getId());
        }
        return this.ID;
    }

    public Optional<Long> getId() {
        return id;
    }

    public void setID(long ID) {
        this.ID = ID;
        this.id = Optional.of(ID);
    }

    /**
     * Falls back to the login when no role name was set; OutcomingNotification.isValid checks the
     * length of this value.
     */
    public String getRoleName() {
        if (roleName != null)
            return roleName;
        else return login;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String toString() {
        return " ID " + id + ", login " + login;
    }

}
