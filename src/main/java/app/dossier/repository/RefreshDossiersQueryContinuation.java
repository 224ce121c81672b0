/*
 * Suspended state for DossierRepository.refreshDossiersWithQueryString: a label, the last resumed
 * value and three Object slots. invokeSuspend records the value, sets the sign bit of label
 * without touching its low bits, and calls the method again with a null first argument and itself.
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {246, 248},
   m = "refreshDossiersWithQueryString"
)
public final class RefreshDossiersQueryContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;
   public Object spill3;

   public RefreshDossiersQueryContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.refreshDossiersWithQueryString(null, this);
   }
}
