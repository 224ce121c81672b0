/*
 * Immutable value holding two double sizes and two integer coordinates, with value equality,
 * hashing and a readable string over all four fields.
 */
package e.a.a.a.common;

public final class BlueBox {
    public final double height;
    public final int x;
    public final int y;
    public final double width;

    /**
     * Arguments come in the order width, height, y, x, which differs from the order the fields are
     * declared, so callers must follow this signature.
     */
    public BlueBox(double width, double height, int y, int x) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.x = x;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BlueBox) {
                BlueBox blueBox = (BlueBox) obj;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==, which keeps equals consistent with Double.hashCode.
                if (Double.compare(this.width, blueBox.width) == 0 && Double.compare(this.height, blueBox.height) == 0) {
                    if (this.y == blueBox.y) {
                        if (this.x == blueBox.x) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in the same order equals checks them, using multiplier 31, so equal
        // boxes hash alike.
        return (((((Double.hashCode(this.width) * 31) + Double.hashCode(this.height)) * 31) + Integer.hashCode(this.y)) * 31) + Integer.hashCode(this.x);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BlueBox(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(")");
        return sb.toString();
    }
}
