/*
 * Holds the suspended state for DossierRepository.fetchDocumentPdf: a label, the last resumed
 * value and four Object slots. invokeSuspend saves that value, turns on the top bit of label and
 * calls fetchDocumentPdf again with two null arguments and itself as the continuation.
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {205},
   m = "fetchDocumentPdf"
)
public final class FetchDocumentPdfContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;
   public Object spill3;
   public Object spill4;

   public FetchDocumentPdfContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.fetchDocumentPdf(null, null, this);
   }
}
