package baid.gcba.com.loginbaid;

public class Environment {
    public String appToken = "APP_TOKEN_PLACEHOLDER";
    public String baseUrl = "https://login.example/";
    /**
     * Left null so BAIdSdk.getRealm falls back to "miba".
     */
    public String realm;

    public Environment() {
        super();
    }
}
