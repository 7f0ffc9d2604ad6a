/*
 * Holds one level's enemy settings, a space value and a list of enemy numbers; the no-argument
 * form gives space 0 and an empty list.
 */
package levels;

public class EnemyLevel {
    public static int EnemySpace = 10;
    public static int EnemySquere = 5;
    public int[] arrEnemy;
    public int space = 0;

    public EnemyLevel() {
        this.arrEnemy = new int[0];
    }

    public EnemyLevel(int pSpace, int[] pArrEnemy) {
        this.space = pSpace;
        this.arrEnemy = pArrEnemy;
    }
}
