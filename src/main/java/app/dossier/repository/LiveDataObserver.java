package app.dossier.repository;

import g.i.b.a.b.m.fa;

import h.a.S;

import java.util.List;

public final class LiveDataObserver<T> implements b.o.v {
   public final DossierRepository outer;
   public final b.o.s liveData;

   @Override
   public void a(Object value) {
      List dossiers = (List)value;
      fa.a(S.a, null, null, new FetchDossierDocumentsCoroutine(this, dossiers, null), 3, null);
   }

   public LiveDataObserver(DossierRepository outer, b.o.s liveData) {
      this.outer = outer;
      this.liveData = liveData;
   }
}
