/*
 * Suspended state for the two-argument refreshDossiers overload, not the one
 * RefreshDossiersContinuation drives. It keeps a label, the last resumed value and four Object
 * slots. invokeSuspend saves the value, sets the top bit of label and re-enters
 * refreshDossiers(null, this).
 */
package app.dossier.repository;

import g.c.Continuation;

import g.c.b.a.ContinuationImpl;
import g.c.b.a.DebugMetadata;

@DebugMetadata(
   c = "it.aci.informatica.acisign.repository.dossiers.DossierRepository",
   f = "DossierRepository.kt",
   l = {260, 264},
   m = "refreshDossiers"
)
public final class RefreshDossiersPagedContinuation extends ContinuationImpl {
   public final DossierRepository repository;
   public int label;
   public Object result;
   public Object spill1;
   public Object spill2;
   public Object spill3;
   public Object spill4;

   public RefreshDossiersPagedContinuation(DossierRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.refreshDossiers(null, this);
   }
}
