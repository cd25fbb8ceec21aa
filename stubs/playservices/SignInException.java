/* Stand-in for Play services' sign-in failure (ApiException): thrown by Task.getResult when the
 * sign-in result carries no account. */
package playservices;

public class SignInException extends Exception {
    public SignInException(String message) {
        super(message);
    }
}
