package login;

import androidx.core.util.Pair;

import baid.gcba.com.loginbaid.Profile;

import com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Functions of the BA Taxi login step: the token answer of /oauth/token reduced to its access
 * token, and the BA ID profile paired with that token as the stored session.
 */
public final class LoginFunctions {
    public static final Function<BaTaxiLoginService.Token, String> loginTokenMapper =
            token -> token.accessToken;

    public static final BiFunction<Profile, String, Pair<Profile, String>> profileTokenZipper =
            Pair::new;

    private LoginFunctions() {
    }
}
