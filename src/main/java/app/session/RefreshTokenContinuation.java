/*
 * Suspended state for AuthRepository.refreshToken: a label, the last resumed value and three
 * Object slots. invokeSuspend stores the value, sets the top bit of label and re-enters
 * refreshToken with a null first argument and itself as the continuation.
 */
package app.session;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.auth.AuthRepository",
   f = "AuthRepository.kt",
   l = {76},
   m = "refreshToken"
)
public final class RefreshTokenContinuation extends ContinuationImpl {
   public final AuthRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;
   public Object spill3;

   public RefreshTokenContinuation(AuthRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.refreshToken(null, this);
   }
}
