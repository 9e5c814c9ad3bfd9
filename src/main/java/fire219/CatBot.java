/*
 * Chases and fires at one target: the robot that last shot this one. run spins the radar until a
 * target exists and counts loops. onScannedRobot resets that shared counter, so an unseen target
 * triggers radar sweeps after 10 loops and is dropped after 30.
 */
package fire219;

import java.util.Objects;

import robocode.AdvancedRobot;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.ScannedRobotEvent;

public class CatBot extends AdvancedRobot {
	String target;
	String potenttarget;
	int targettimer=0;
	double turnval = 0;
	double prevtbear = 0;
	int globescan=0;

	public void run() {
		target = null;
		setAdjustRadarForRobotTurn(true);

		while (true) {
			execute();
			while (target == null) {
				setTurnRadarRight(30);
				execute();
				

			}
			targettimer++;
			out.println(targettimer);
			// Each target scan resets the timer; after 10 loops without one the radar sweeps, and after
			// 30 the target is dropped.
			if (targettimer > 10) {
				globescan=1;
				
				

			}
			if (targettimer > 30) {
				target = null;
				out.println("Target abandoned");
				targettimer = 0;

			}
			if (globescan==1) {
			setTurnRadarRight(45);
			}
		}
	}

	public void onScannedRobot(ScannedRobotEvent e) {
		// With no target, every scanned robot is still chased and shot, though none becomes the
		// target.
		if (target != null && !target.equals(e.getName())) {
			return;
		}
		prevtbear = turnval;
		globescan=0;
		targettimer = 0;
		turnval = e.getBearing();
		
		out.println(turnval + " is target bearing");
		
		// Overshoots the bearing by 10 degrees; a bearing of exactly 0 turns nothing.
		if (turnval > 0) {
			setTurnRight(e.getBearing() + 10);

		}
		if (turnval < 0) {
			setTurnRight(e.getBearing() - 10);
		}
		
		
		// Normalizes the radar-to-target angle into -180..180; heading 350, bearing 20, radar 10
		// gives 360, turned 0.
		setTurnRadarRight(Math.IEEEremainder(getHeading() + turnval - getRadarHeading(), 360));

		setAhead(10);
		targettimer++;
		out.println(targettimer);
		fire(3);
		if (e.getDistance() < 200) {
			setBack(10);
		}
	}

	public void onHitRobot(HitRobotEvent e) {
		turnRight(e.getBearing());
		setBack(30);
	}

	public void onHitByBullet(HitByBulletEvent e) {
		
		potenttarget=e.getName();
		// Objects.equals allows a null target.
		if(!Objects.equals(potenttarget, target)) {
			target=e.getName();
			
			out.println(target+" is our target");
			setTurnRight(e.getBearing());
			
			
		}
	}
	
	public void onHitWall(HitWallEvent e) {
		back(20);
		turnRight(180);
	}
}
