/*
 * Integration tests that run one-round Robocode battles with fire219.CatBot and check its moves
 * and printed messages. battle registers the instance as listener, so onTurnEnded logs each turn's
 * first robot snapshot into cat and its output into out for the assertions.
 */
package fire219;

import static org.junit.Assert.*;

import org.junit.Test;

import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.*;

public class CatBotIT extends BattleAdaptor {
	java.util.List<IRobotSnapshot> cat = new java.util.ArrayList<>();
	String out = "";

	public void onTurnEnded(TurnEndedEvent e) {
		cat.add(e.getTurnSnapshot().getRobots()[0]);
		out += cat.get(cat.size() - 1).getOutputStreamSnapshot();
	}

	static RobotSetup at(double x, double heading) {
		return new RobotSetup(x, 300.0, heading);
	}

	void battle(int width, String opponents, RobotSetup... setups) {
		RobocodeEngine engine = new RobocodeEngine(new java.io.File("target"));
		engine.addBattleListener(this);
		// One round on a 600-high field; true waits for the battle to end.
		engine.runBattle(new BattleSpecification(new BattlefieldSpecification(width, 600), 1, 450, .1, 50, false, engine.getLocalRepository("fire219.CatBot," + opponents), setups), true);
		engine.close();
	}

	@Test
	public void fightsTargetsItsShooterOnceAndAbandonsIt() {
		battle(3000, "sample.Fire,sample.SittingDuck", at(100, 90), at(1000, 0), at(2900, 0));
		String target = "sample.Fire is our target";
		assertTrue(out.contains("Bonus for killing sample.Fire"));
		// Split with limit -1 gives one piece more than matches, so 2 means exactly one.
		assertEquals(2, out.split(target, -1).length);
		assertTrue(out.indexOf("Target abandoned") > out.indexOf(target));
	}

	@Test
	public void backsOffAWallAndTurnsRound() {
		battle(800, "sample.SittingDuck", at(22, 270), at(300, 0));
		int i = 0;
		while (cat.get(i).getState() != RobotState.HIT_WALL)
			i++;
		IRobotSnapshot hit = cat.get(i), back = cat.get(i + 7);
		// Seven turns after hitting the wall it should be 20 ± 1 pixels away.
		assertEquals(20, Math.hypot(back.getX() - hit.getX(), back.getY() - hit.getY()), 1);
		// Cosine -1 means a 180-degree turn.
		assertEquals(-1, Math.cos(cat.get(i + 26).getBodyHeading() - back.getBodyHeading()), 1e-4);
	}

	@Test
	public void facesARobotItRams() {
		battle(800, "sample.SittingDuck", at(60, 80), at(200, 0));
		boolean faced = false;
		for (int i = 2; i < cat.size(); i++) {
			IRobotSnapshot c = cat.get(i);
			// atan2(dx, dy) is the heading to the duck at (200, 300); cosine above .9999 allows
			// about 0.8 degrees.
			faced |= cat.get(i - 2).getState() == RobotState.HIT_ROBOT && Math.cos(c.getBodyHeading() - Math.atan2(200 - c.getX(), 300 - c.getY())) > .9999;
		}
		assertTrue(faced);
	}
}
