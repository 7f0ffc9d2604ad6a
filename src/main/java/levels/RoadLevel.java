/*
 * Plain holder for road settings with defaults dx 4, min 60, rd false and space 0; each
 * constructor overrides only the values it takes.
 */
package levels;

public class RoadLevel {
    public int dx = 4;
    public int min = 60;
    public boolean rd;
    public int space = 0;

    public RoadLevel() {
    }

    public RoadLevel(int pSpace) {
        this.space = pSpace;
    }

    public RoadLevel(int pSpace, int pDx) {
        this.space = pSpace;
        this.dx = pDx;
    }

    public RoadLevel(int pSpace, int pDx, boolean pRd) {
        this.space = pSpace;
        this.dx = pDx;
        this.rd = pRd;
    }

    /**
     * Takes min first, ahead of space, unlike the shorter forms.
     */
    public RoadLevel(int pMin, int pSpace, int pDx, boolean pRd) {
        this.min = pMin;
        this.space = pSpace;
        this.dx = pDx;
        this.rd = pRd;
    }
}
