/*
 * Looks the dossier up by id when none is given; otherwise stores it through the DAO.
 */
package app.dossier.repository

import it.aci.informatica.acisign.model.Dossier

internal suspend fun DossierRepository.refreshDossierCoroutine(dossier: Dossier?, id: String?) =
    if (dossier == null) dossierDao.findById(id) else dossierDao.insertArray(dossier)
