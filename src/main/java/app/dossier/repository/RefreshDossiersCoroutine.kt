/*
 * Hands the response's dossier list to the DAO's replaceAll, passing an empty list when the
 * response carries no data.
 */
package app.dossier.repository

import it.aci.informatica.acisign.model.Dossier
import it.aci.informatica.acisign.model.network.Response

internal suspend fun DossierRepository.refreshDossiersCoroutine(response: Response) {
    dossierDao.replaceAll((response.data as List<Dossier>?) ?: listOf())
}
