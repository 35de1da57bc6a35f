// Stand-in for a Bukkit player: prints each speed or flight set.
package stub;

import org.bukkit.entity.Player;

public class StubPlayer extends StubSender implements Player {
	private boolean flight;

	StubPlayer(String name, String permissions) {
		super(name, permissions);
	}

	/**
	 * No range check, whereas Bukkit throws for speeds outside -1 to 1.
	 */
	public void setFlySpeed(float value) {
		System.out.println(name + " fly speed " + value);
	}

	public void setWalkSpeed(float value) {
		System.out.println(name + " walk speed " + value);
	}

	public boolean getAllowFlight() {
		return flight;
	}

	public void setAllowFlight(boolean flight) {
		this.flight = flight;
		System.out.println(name + " flight " + flight);
	}
}
