// Replacement for CityWorld's Findable: a thing to look for.
package me.daddychurchill.CityWorld.api;

public record Findable(String id, String group, String title) {
}
