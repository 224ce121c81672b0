/*
 * Describes a vehicle by its type, VIN and plate, all required.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep

@Keep
data class Vehicle(val type: VehicleType, val vin: String, val plate: String){

}
