package app.init

import com.baidu.location.LocationClient
import task.Task

/**
 * lib_map: the map and location SDKs may run only after consent; records that it was given.
 */
class MapInitializer : Task() {
    override fun run(name: String) {
        LocationClient.setAgreePrivacy(true)
    }
}
