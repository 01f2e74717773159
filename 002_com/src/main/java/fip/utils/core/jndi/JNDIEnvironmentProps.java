package fip.utils.core.jndi;

/**
 * Where and as whom to open a JNDI context: the provider URL and the security credentials.
 */
public class JNDIEnvironmentProps {

    private final String host;
    private final String principal;
    private final String credentials;

    public JNDIEnvironmentProps(String host, String principal, String credentials) {
        this.host = host;
        this.principal = principal;
        this.credentials = credentials;
    }

    public String getHost() {
        return host;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getCredentials() {
        return credentials;
    }
}
