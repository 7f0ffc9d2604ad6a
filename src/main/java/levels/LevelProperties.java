/*
 * Bundles a level's enemySquere count with its road and enemy settings. A constructor that omits
 * the road keeps a default RoadLevel, and one that omits the enemy part gets an empty EnemyLevel.
 * The three Down methods each lower one value by one and clamp it to a floor.
 */
package levels;

public class LevelProperties {
    public EnemyLevel enemyLevel = null;
    public int enemySquere = 5;
    public RoadLevel roadLevel = new RoadLevel();

    public LevelProperties(int pEnemySquere) {
        this.enemySquere = pEnemySquere;
        this.enemyLevel = new EnemyLevel();
    }

    public LevelProperties(int pEnemySquere, RoadLevel road) {
        this.enemySquere = pEnemySquere;
        this.roadLevel = road;
        this.enemyLevel = new EnemyLevel();
    }

    public LevelProperties(int pEnemySquere, EnemyLevel enemy) {
        this.enemySquere = pEnemySquere;
        this.enemyLevel = enemy;
    }

    public LevelProperties(int pEnemySquere, RoadLevel road, EnemyLevel enemy) {
        this.enemySquere = pEnemySquere;
        this.roadLevel = road;
        this.enemyLevel = enemy;
    }

    public void enemySquereDown() {
        this.enemySquere--;
        if (this.enemySquere < 3) {
            this.enemySquere = 3;
        }
    }

    public void roadLevelDown() {
        // A space already below 50, such as the 0 of a RoadLevel(), comes out as 50; 100 becomes
        // 99.
        this.roadLevel.space--;
        if (this.roadLevel.space < 50) {
            this.roadLevel.space = 50;
        }
    }

    public void enemyLevelDown() {
        this.enemyLevel.space--;
        if (this.enemyLevel.space < 5) {
            this.enemyLevel.space = 5;
        }
    }
}
