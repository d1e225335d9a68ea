(ns pub-oss.core)

(defn -main [& args]
  (prn args))
