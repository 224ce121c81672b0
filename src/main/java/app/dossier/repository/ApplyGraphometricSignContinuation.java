/*
 * Keeps the suspended state of DossierRepository.applyGraphometricSign: the owning repository, an
 * int label, the last value it was resumed with and eleven Object slots. invokeSuspend stores that
 * value, sets the top bit of label and calls applyGraphometricSign again with four null arguments,
 * passing itself as the continuation.
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

import it.aci.informatica.acisign.model.GraphometricDataSequence;
import it.aci.informatica.acisign.model.Signature;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {441, 444, 445},
   m = "applyGraphometricSign"
)
public final class ApplyGraphometricSignContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;
   public Object spill3;
   public Object spill4;
   public Object spill5;
   public Object spill6;
   public Object spill7;
   public Object spill8;
   public Object spill9;
   public Object spill10;
   public Object spill11;

   public ApplyGraphometricSignContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with 0x80000000 sets only the sign bit and keeps the low bits, so a label of 2 becomes
      // 0x80000002.
      this.label |= 0x80000000;
      return this.repository.applyGraphometricSign((String)null, (String)null, (Signature)null, (GraphometricDataSequence)null, (Continuation)this);
   }
}
