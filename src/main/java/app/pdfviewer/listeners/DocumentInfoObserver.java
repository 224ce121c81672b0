/*
 * Reacts to each Resource carrying a list payload. From the same list it builds document items and
 * picks the owner person, then stores the owner's complete name on the view model. It then
 * publishes the items to the view model's documents LiveData. Last, it formats the header text
 * from the dossier id and the owner name. A null payload is treated as an empty list, and a
 * missing owner or a null name becomes an empty string.
 */
package app.pdfviewer.listeners;

import app.network.live.StringResources;
import app.signing.items.DocumentItem;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.collections.EmptyList;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Person;
import it.aci.informatica.acisign.model.network.Resource;

import java.util.List;

public final class DocumentInfoObserver implements Observer {
   public final DossierSigningViewModel viewModel;

   @Override
   public void onChanged(Object t) {
      Resource it = (Resource) t;
      DossierSigningViewModel viewModel = this.viewModel;
      List payload = (List) it.getPayload();
      // A null payload becomes EmptyList, so buildDocumentList and findOwnerPerson always receive
      // a list.
      List<DocumentItem> documents = viewModel.buildDocumentList(payload == null ? EmptyList.INSTANCE : payload);
      DossierSigningViewModel ownerLookup = this.viewModel;
      List ownerPayload = (List) it.getPayload();
      Person owner = ownerLookup.findOwnerPerson(ownerPayload == null ? EmptyList.INSTANCE : ownerPayload);
      DossierSigningViewModel target = this.viewModel;
      String ownerName;
      // No owner, or an owner whose complete name is null, stores "" rather than null.
      if (owner == null || (ownerName = owner.completeName()) == null) {
         ownerName = "";
      }
      target.setOwnerName(ownerName);
      // Published only after the owner name is stored, so observers of the documents already see
      // the updated owner name on the view model.
      this.viewModel.getDocuments().setValue(documents);
      MutableLiveData headerInfo = this.viewModel.getHeaderInfo();
      StringResources resources = StringResources.INSTANCE;
      // Arguments are positional: the dossier id at index 0 and the owner name at index 1.
      Object[] args = new Object[2];
      args[0] = this.viewModel.getDossierId();
      String name;
      if (owner == null || (name = owner.completeName()) == null) {
         name = "";
      }
      args[1] = name;
      headerInfo.setValue(resources.getString(R.string.header_document_info, args));
   }

   public DocumentInfoObserver(DossierSigningViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
