/*
 * Suspended state for DossierRepository.remoteSignDossier: a label, the last resumed value and six
 * Object slots. invokeSuspend stores the value, sets the top bit of label, so 3 becomes
 * 0x80000003, and calls remoteSignDossier again with four null Strings and itself as the
 * continuation.
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {343},
   m = "remoteSignDossier"
)
public final class RemoteSignDossierContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;
   public Object spill3;
   public Object spill4;
   public Object spill5;
   public Object spill6;

   public RemoteSignDossierContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.remoteSignDossier((String)null, (String)null, (String)null, (String)null, (Continuation)this);
   }
}
