/*
 * Abstract DatabaseConfig type that RegionRepository hands to FlowManager.getDatabase.
 */
package region

import config.DatabaseConfig

abstract class RegionDatabase : DatabaseConfig()
