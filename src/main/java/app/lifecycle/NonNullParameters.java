/*
 * Empty interface that carries the ParametersAreNonnullByDefault marker and declares no members.
 */
package app.lifecycle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface NonNullParameters {
}
