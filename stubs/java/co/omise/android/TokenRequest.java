// Stand-in for co.omise.android.TokenRequest (omise-android 2.x): the card details sent to be
// turned into a token.
package co.omise.android;

public class TokenRequest {
    public String name;
    public String number;
    public int expirationMonth;
    public int expirationYear;
    public String securityCode;
}
