/*
 * Holds five Wheel objects and runs an int through them in decode, stepping the first wheels like
 * an odometer before each pass. Only wheels 0 to 2 are added as visible children; wheels 3 and 4
 * are used only in the signal path. The type field chooses whether that path also goes through
 * wheel 4 and back through wheel 3. Positions and types are set and read as five-element arrays,
 * and ring positions as four.
 */
import java.awt.Dimension;

import javax.swing.JComponent;

public class WheelBox extends JComponent
{
	private Wheel[] wheels;
	private int type;
	public static final int M3 = 1;
	public static final int M4 = 2;

	public WheelBox()
	{
		setLayout(null);
		setPreferredSize(new Dimension(190, 121));

		type = M3;
		wheels = new Wheel[5];
		for (int i=0; i<3; i++)
		{
			wheels[i] = new Wheel();
			// x is 130, 65 and 0 for i = 0, 1, 2, so wheel 0 is drawn rightmost.
			wheels[i].setBounds(130-65*i, 0, 60, 121);
			add(wheels[i]);
		}
		wheels[3] = new Wheel();
		wheels[3].setWheelType(13);
		wheels[4] = new Wheel();
		wheels[4].setWheelType(11);
	}

	public void setType(int t)
	{
		// Any other value is ignored and the current type is kept.
		if (t == M3 || t == M4)
			type = t;
	}

	public int getType()
	{
		return type;
	}

	public int decode(int i)
	{
		// Stepping runs before translating: wheel 1 turns only if wheel 0 reports overturn, and
		// wheel 2 only if both do.
		wheels[0].turn();
		if (wheels[0].isOverturn())
		{
			wheels[1].turn();
			if (wheels[1].isOverturn())
			{
				wheels[2].turn();
			}
		}

		// In M3 mode the output of wheel 3 goes straight to wheel 2's decodeLeft.
		i = wheels[0].decodeRight(i);
		i = wheels[1].decodeRight(i);
		i = wheels[2].decodeRight(i);
		i = wheels[3].decodeRight(i);
		// in M4 mode the fourth wheel is passed twice around the fifth
		if (type == M4)
		{
			i = wheels[4].decodeRight(i);
			i = wheels[3].decodeLeft(i);
		}
		i = wheels[2].decodeLeft(i);
		i = wheels[1].decodeLeft(i);
		i = wheels[0].decodeLeft(i);

		return i;
	}

	public void setWheelPositions(int[] i)
	{
		// The array needs at least five entries, or an ArrayIndexOutOfBoundsException is thrown.
		wheels[0].setWheelPosition(i[0]);
		wheels[1].setWheelPosition(i[1]);
		wheels[2].setWheelPosition(i[2]);
		wheels[3].setWheelPosition(i[3]);
		wheels[4].setWheelPosition(i[4]);
	}

	public int[] getWheelPositions()
	{
		int[] out = new int[5];
		out[0] = wheels[0].getWheelPosition();
		out[1] = wheels[1].getWheelPosition();
		out[2] = wheels[2].getWheelPosition();
		out[3] = wheels[3].getWheelPosition();
		out[4] = wheels[4].getWheelPosition();
		return out;
	}

	public void setWheelPosition(int i, int p)
	{
		// i must be 0 to 4.
		wheels[i].setWheelPosition(p);
	}

	public int getWheelPosition(int i)
	{
		return wheels[i].getWheelPosition();
	}

	public void setWheelTypes(int[] i)
	{
		wheels[0].setWheelType(i[0]);
		wheels[1].setWheelType(i[1]);
		wheels[2].setWheelType(i[2]);
		wheels[3].setWheelType(i[3]);
		wheels[4].setWheelType(i[4]);
	}

	public int[] getWheelTypes()
	{
		int[] out = new int[5];
		out[0] = wheels[0].getWheelType();
		out[1] = wheels[1].getWheelType();
		out[2] = wheels[2].getWheelType();
		out[3] = wheels[3].getWheelType();
		out[4] = wheels[4].getWheelType();
		return out;
	}

	public void setRingPositions(int[] in)
	{
		// Only wheels 0 to 3 get a ring position here, so wheel 4 keeps its own.
		wheels[0].setRingPosition(in[0]);
		wheels[1].setRingPosition(in[1]);
		wheels[2].setRingPosition(in[2]);
		wheels[3].setRingPosition(in[3]);
	}

	public int[] getRingPositions()
	{
		int[] out = new int[4];
		out[0] = wheels[0].getRingPosition();
		out[1] = wheels[1].getRingPosition();
		out[2] = wheels[2].getRingPosition();
		out[3] = wheels[3].getRingPosition();
		return out;
	}
}
