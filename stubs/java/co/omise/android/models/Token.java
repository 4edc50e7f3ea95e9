// Stand-in for co.omise.android.models.Token (omise-android 2.x): a card token; id is what a
// charge is made with.
package co.omise.android.models;

public class Token {
    public String id;
}
