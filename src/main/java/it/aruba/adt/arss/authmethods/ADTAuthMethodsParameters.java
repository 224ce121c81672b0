/*
 * Adds no fields; this request takes only the shared ARSS parameters.
 */
package it.aruba.adt.arss.authmethods;

import it.aruba.adt.arss.ADTARSSServiceParameters;

public class ADTAuthMethodsParameters extends ADTARSSServiceParameters {}
