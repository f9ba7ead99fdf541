package pl.dalrivo.bluetoothconsole.console.frame;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;
import java.util.List;

public abstract class Position {
	/**
	 * Constructs new Position instance with given x and y coordinates.
	 *
	 * @param x X coordinate.
	 * @param y Y coordinate.
	 */
	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Position() {
		this(0, 0);
	}

	/**
	 * Converts position into string for storage.
	 *
	 * @return String representation of position.
	 */
	@NonNull
	public String pack() {
		// Produces "x,y"; for example, (3, 1) gives "3,1". Subclasses append further components.
		return "" + x + "," + y;
	}

	/**
	 * True if this position can be assigned with data, false otherwise.
	 *
	 * @return True if position is valid, false otherwise.
	 */
	public boolean isValid() {
		// isValidPosition already rejects x outside 0..9, so the first check only short-circuits.
		return companion.isValidCoordinate(x) && companion.isValidPosition(x, y);
	}

	public static final class PositionUtils {
		private PositionUtils() {
		}

		/**
		 * @param packed String with position coordinates packed like x,y,...
		 * @param minComponents Minimum amount of coordinates that should be in the string.
		 * @param maxComponents Maximum amount of coordinates that should be in the string.
		 * @return List of coordinates, or null if packed is in invalid form.
		 */
		@Nullable
		@Contract(pure = true)
		public final List<String> splitPacked(@NonNull String packed, int minComponents, int maxComponents) {
			// An empty string gives null here, although splitting it would yield one empty
			// component.
			if (packed.length() == 0) {
				return null;
			}

			// The -1 limit keeps trailing empty parts, so "1,2," splits into three components
			// rather than two.
			List<String> components = Arrays.asList(packed.split(",", -1));
			int size = components.size();

			if (minComponents <= size && maxComponents >= size) {
				return components;
			}

			return null;
		}

		public final boolean isValidCoordinate(int x) {
			return x >= 0 && x <= 9;
		}

		public final boolean isValidPosition(int x, int y) {
			// Columns 0 and 9 allow rows 0..1; columns 1..8 allow rows 0..2.
			if (x == 0) {
				return y >= 0 && y <= 1;
			}

			if (x == 9) {
				return y >= 0 && y <= 1;
			}

			return x >= 1 && x <= 8 && y >= 0 && y <= 2;
		}
	}

	private int x;
	private int y;

	/**
	 * X coordinate.
	 *
	 * @return Positions {@link #x}.
	 */
	public final int getX() {
		return x;
	}

	public final void setX(int x) {
		this.x = x;
	}

	/**
	 * Y coordinate.
	 *
	 * @return Positions {@link #y}.
	 */
	public final int getY() {
		return y;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public static final PositionUtils companion = new PositionUtils();
}
