/*
 * Holds resumption state for AuthHelper.getToken. invokeSuspend records the value it is resumed
 * with in result, sets the sign bit of label while keeping its lower bits, and then calls getToken
 * again with this object as the argument.
 */
package app.auth2;

import g.c.Continuation;
import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

@DebugMetadata(
        c = "it.aci.informatica.acisign.generics.auth.AuthHelper",
        f = "AuthHelper.kt",
        l = {33},
        m = "getToken"
)
public final class GetTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public final AuthHelper this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getToken(this);
    }

    public GetTokenContinuation(AuthHelper authHelper, Continuation continuation) {
        super(continuation);
        this.this$0 = authHelper;
    }
}
