/**
 * Holds a 3D point that is also a node of a singly linked list through next. transform, setCoord,
 * changeCoord and the rotations change x, y and z; move copies them into xb, yb, zb. The rotations
 * turn one coordinate pair about the origin by way of polar form.
 */
class Vektor { // Koordinaten-Traeger

    double x; // Koordinate-x

    double y; // Koordinate-y

    double z; // Koordinate-z

    double xb; // bewegte Koordinate-x

    double yb; // bewegte Koordinate-y

    double zb; // bewegte Koordinate-z

    double xtra; // Luft, unberuehrt

    Vektor next; // naechster in Liste

    public Vektor(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void print() {
        System.out.println("x: " + x + " y: " + y + " z: " + z);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getXb() {
        return xb;
    }

    public double getYb() {
        return yb;
    }

    public double getZb() {
        return zb;
    }

    public double getXtra() {
        return xtra;
    }

    /**
     * Copies all seven values but not next, so the copy starts unlinked.
     */
    public Vektor cloneo() { // neue Kopie
        Vektor v = new Vektor(x, y, z);
        v.xb = xb;
        v.yb = yb;
        v.zb = zb;
        v.xtra = xtra;
        return v;
    }

    public void move() {
        xb = x;
        yb = y;
        zb = z;
    }

    public void transform(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    /**
     * 1 selects x, 2 y, 3 z; any other value changes nothing.
     */
    public void setCoord(int a, double b) {
        if (a == 1) x = b;
        if (a == 2) y = b;
        if (a == 3) z = b;
    }

    /**
     * Swaps the two named axes in either order; equal or out-of-range indices change nothing.
     */
    public void changeCoord(int a, int b) {
        double merk = 0;
        if (((a == 1) && (b == 2)) || ((a == 2) && (b == 1))) {
            merk = x;
            x = y;
            y = merk;
        }
        if (((a == 1) && (b == 3)) || ((a == 3) && (b == 1))) {
            merk = x;
            x = z;
            z = merk;
        }
        if (((a == 2) && (b == 3)) || ((a == 3) && (b == 2))) {
            merk = y;
            y = z;
            z = merk;
        }
    }

    public double entf() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public void rotLeft(double winkel) {
        double wi = 0;
        // atan covers only -pi/2 to pi/2, so x of zero is handled apart and pi is added when x is
        // negative; x -1, y 1 gives atan(-1) = -pi/4, plus pi = 3pi/4.
        if (x == 0) {
            if (y > 0) wi = Math.PI / 2;
            else
                wi = -Math.PI / 2;
        }
        else {
            wi = Math.atan(y / x);
        }
        if (x < 0) wi += Math.PI;
        double r = Math.sqrt(x * x + y * y);
        wi += winkel;
        double nx = r * Math.cos(wi);
        double ny = r * Math.sin(wi);
        x = nx;
        y = ny;
    }

    /**
     * The same polar rotation as rotLeft, in the x-z plane, leaving y unchanged.
     */
    public void rotUp(double winkel) {
        double wi = 0;
        if (x == 0) {
            if (z > 0) wi = Math.PI / 2;
            else
                wi = -Math.PI / 2;
        }
        else {
            wi = Math.atan(z / x);
        }
        if (x < 0) wi += Math.PI;
        double r = Math.sqrt(x * x + z * z);
        wi += winkel;
        double nx = r * Math.cos(wi);
        double nz = r * Math.sin(wi);
        x = nx;
        z = nz;
    }
}
