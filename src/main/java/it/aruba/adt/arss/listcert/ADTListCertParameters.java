/*
 * Adds no fields; this request takes only the shared ARSS parameters.
 */
package it.aruba.adt.arss.listcert;

import it.aruba.adt.arss.ADTARSSServiceParameters;

public class ADTListCertParameters extends ADTARSSServiceParameters {}
