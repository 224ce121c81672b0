/*
 * Suspended state for DossierRepository.refreshDossierDocuments: a label, the last resumed value
 * and two Object slots. invokeSuspend stores that value, sets the top bit of label, so 1 becomes
 * 0x80000001, and re-enters refreshDossierDocuments with a null Document and itself as the
 * continuation.
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

import it.aci.informatica.acisign.model.Document;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {280},
   m = "refreshDossierDocuments"
)
public final class RefreshDossierDocumentsContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;

   public RefreshDossierDocumentsContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.refreshDossierDocuments((Document)null, (Continuation)this);
   }
}
