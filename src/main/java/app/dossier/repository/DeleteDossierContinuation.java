/*
 * Keeps the suspended state of DossierRepository.deleteDossier in a label, the last resumed value
 * and two Object slots. invokeSuspend saves that value, sets the top bit of label and re-enters
 * deleteDossier with a null String and itself as the continuation.
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {290, 291},
   m = "deleteDossier"
)
public final class DeleteDossierContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;

   public DeleteDossierContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.deleteDossier((String)null, (Continuation)this);
   }
}
