package baid.gcba.com.loginbaid;

public class Environment {
    public String appToken = "APP_TOKEN_PLACEHOLDER";
    /**
     * A run points the SDK at another server, e.g. a local one, with the system property
     * baid.base_url (ending in "/").
     */
    public String baseUrl = System.getProperty("baid.base_url", "https://login.example/");
    /**
     * Set by the app. The SDK sends appToken as the client_id.
     */
    public String clientId;
    /**
     * Left null so BAIdSdk.getRealm falls back to "miba".
     */
    public String realm;

    public Environment() {
        super();
    }
}
