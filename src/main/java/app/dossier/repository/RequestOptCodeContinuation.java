/*
 * Suspended state for DossierRepository.requestOptCode, with a label, the last resumed value and
 * two Object slots. invokeSuspend saves the value, sets the top bit of label and calls
 * requestOptCode again with only itself as argument.
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {320, 321},
   m = "requestOptCode"
)
public final class RequestOptCodeContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;

   public RequestOptCodeContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.requestOptCode(this);
   }
}
