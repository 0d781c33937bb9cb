package unnamed;

/**
 * The two calls of the sign-in revocation service.
 */
public abstract class SignInServiceStub {
    /** Forgets the stored sign-in state. */
    public abstract void clearStoredState();

    /** Revokes access of the saved account, or signs out when none is saved. */
    public abstract void revokeOrSignOut();
}
