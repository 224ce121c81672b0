/*
 * Three filter choices; @Keep keeps these enum names through code shrinking.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep

@Keep
enum class FilterValues {
    SHOW_ALL,
    TO_SIGN,
    TO_SUBSCRIBE
}
