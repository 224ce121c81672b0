/*
 * Callback interface handed the ADTSession and the ADTDocFlyUploadResult of a DocFly upload.
 */
package it.aruba.adt.docfly.upload;

import it.aruba.adt.ADTSession;

public interface ADTDocFlyUploadCompletionListener {

	void onDocFlyUploadCompleted(ADTSession session, ADTDocFlyUploadResult result);

}
