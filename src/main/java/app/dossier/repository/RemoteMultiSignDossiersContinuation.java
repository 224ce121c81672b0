/*
 * Suspended state for DossierRepository.remoteMultiSignDossiers, with a label, the last resumed
 * value and six Object slots. invokeSuspend saves the value, ORs 0x80000000 into label and
 * re-enters remoteMultiSignDossiers with a null List, three null Strings and itself as the
 * continuation.
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

import java.util.List;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {396},
   m = "remoteMultiSignDossiers"
)
public final class RemoteMultiSignDossiersContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;
   public Object spill3;
   public Object spill4;
   public Object spill5;
   public Object spill6;

   public RemoteMultiSignDossiersContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.remoteMultiSignDossiers((List)null, (String)null, (String)null, (String)null, (Continuation)this);
   }
}
